/*
 * Holds a key and value that are trimmed on assignment. Pairs sort by key alone but are equal, and
 * hash alike, only when both key and value match, and toString shows just the key.
 */
package com.elvivan.icampus.android.mesaaz;

/**
 * A reusable class for presenting lists of values that have a key and value.
 * This class automatically trims the key and value if necessary.
 */

public final class KeyValuePair implements Comparable {

	public final String getKey () {
		return key;
	}
	
	public final void setKey (String key) {
		// Both fields start null; passing a null key throws NullPointerException from trim.
		this.key = key.trim();
	}
	
	public final String getValue () {
		return value;
	}
	
	public final void setValue (String value) {
		this.value = value.trim();
	}
	
	public final KeyValuePair copy () {
		KeyValuePair newKVP = new KeyValuePair();
		
		newKVP.key = this.key;
		newKVP.value = this.value;
		
		return newKVP;
	}

	@Override
	public final int compareTo (Object another) {
		// The cast comes first and succeeds on null, so a null argument returns 1; an argument of
		// another type throws ClassCastException.
		KeyValuePair kvpToCompare = (KeyValuePair) another;
		
		if (kvpToCompare == null) {
			return 1;
		} else {
			return this.key.compareTo(kvpToCompare.key);
		}
	}

	@Override
	public final boolean equals (Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		if (getClass() != obj.getClass()) { return false; }
		
		KeyValuePair other = (KeyValuePair) obj;
		if (key == null) {
			if (other.key != null) { return false; }
		} else if (!key.equals(other.key)) { return false; }
		if (value == null) {
			if (other.value != null) { return false; }
		} else if (!value.equals(other.value)) { return false; }
		
		return true;
	}

	@Override
	public final int hashCode () {
		// With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		final int prime = 31;
		int result = 1;
		
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		
		return result;
	}

	@Override
	public final String toString () {
		// Concatenation turns a null key into the text null.
		return "" + key;
	}
	
	private String key;
	private String value;
	
}
