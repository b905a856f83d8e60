/*
 * Holds one offender record as public fields and lets it travel between Android components as a
 * Parcelable. The Parcel constructor, reached through CREATOR, reads the fields back in exactly
 * the order writeToParcel writes them, so the two lists must change together. Identity rests on id
 * alone: equals, hashCode and compareTo look only at it. copy produces a field-by-field duplicate
 * that shares the same value objects.
 */
package com.elvivan.icampus.android.mesaaz;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

/**
 * Comparable is raw here, so compareTo takes Object and casts it; passing anything other than a
 * SexOffenderItem throws ClassCastException.
 */
public class SexOffenderItem implements Parcelable, Comparable {
  public Integer id;
  public String firstName;
  public String middleName;
  public String lastName;
  public String fullName;
  public String street;
  public String city;
  public String state;
  public String zipCode;
  public Integer riskLevel;
  public Integer age;
  public Integer weight;
  public Double distance;
  public String photoUrl;
  public String cityStateZip;
  public String offenseTitle;
  public String offense;
  public String hairColor;
  /**
   * Coordinates are kept as strings. The map activity turns them into degrees with
   * Location.convert, so they must be in a form that method accepts.
   */
  public String latitude;
  public String longitude;
  public String sex;
  public String race;
  public String eyes;
  public String height;

  static SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );

  public SexOffenderItem(){}
  /**
   * Reads in the same sequence writeToParcel wrote: three ints, a run of strings, weight and
   * distance, then more strings. Any mismatch in order or type would shift every later field.
   */
  public SexOffenderItem(Parcel parcel) {
	  id = parcel.readInt();
	  riskLevel = parcel.readInt();
	  age = parcel.readInt();
	  firstName = parcel.readString();
	  middleName = parcel.readString();
	  fullName = parcel.readString();
	  lastName = parcel.readString();
	  street = parcel.readString();
	  city = parcel.readString();
	  state = parcel.readString();
	  weight = parcel.readInt();
	  distance = parcel.readDouble();
	  zipCode = parcel.readString();
	  photoUrl = parcel.readString();
	  cityStateZip = parcel.readString();
	  offenseTitle = parcel.readString();
	  offense = parcel.readString();
	  hairColor = parcel.readString();
	  latitude = parcel.readString();
	  longitude = parcel.readString();
	  sex = parcel.readString();
	  race = parcel.readString();
	  eyes = parcel.readString();
	  height = parcel.readString();
  }
  /**
   * Android looks up this static field by name to rebuild items, for example when the summary view
   * passes its offender as an Intent extra.
   */
  public static final Parcelable.Creator<SexOffenderItem> CREATOR = new Parcelable.Creator<SexOffenderItem>()
  {
    public SexOffenderItem createFromParcel(Parcel parcel)
    {
    	return new SexOffenderItem(parcel);
    }

    public SexOffenderItem[] newArray(int size)
    {
      return new SexOffenderItem[size];
    }
  };
  @Override
  public int describeContents() {
		// No file descriptors are written, so there are no special contents to flag.
		return 0;
	}

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(riskLevel);
    dest.writeInt(age);
    dest.writeString(firstName);
    dest.writeString(middleName);
    dest.writeString(fullName);
    dest.writeString(lastName);
    dest.writeString(street);
    dest.writeString(city);
    dest.writeString(state);
    dest.writeInt(weight);
    dest.writeDouble(distance);
    dest.writeString(zipCode);
    dest.writeString(photoUrl);
    dest.writeString(cityStateZip);
    dest.writeString(offenseTitle);
    dest.writeString(offense);
    dest.writeString(hairColor);
    dest.writeString(latitude);
    dest.writeString(longitude);
    dest.writeString(sex);
    dest.writeString(race);
    dest.writeString(eyes);
    dest.writeString(height);
}
  @Override
  public String toString() {
	  // Only the first name is shown, as "Firstname: " plus the name and a newline; every other
	  // field is left out.
	  return "Firstname: " + firstName + "\n";
  }

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hashes only id so that it agrees with equals. For id 5 the result is 31 * 1 + 5 = 36,
		// and a null id gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    SexOffenderItem other = (SexOffenderItem)obj;

    // Two items with null ids count as equal; otherwise ids are compared by value, not by
    // reference.
    if (this.id == null) {
      if (other.id != null) return false;
    } else if (!id.equals(other.id)) return false;

    return true;
  }

  @Override
  public int compareTo(Object obj) {
    SexOffenderItem item = (SexOffenderItem)obj;
    if (item == null) return 1;
    // The operands are swapped so that sorting puts larger ids first. For this id 3 against an
    // item with id 7, 7.compareTo(3) is positive, which places this item after the other.
    return item.id.compareTo(this.id);
  }

  /**
   * Assigns each field directly, so the copy shares the same String and boxed-number objects.
   * These are immutable, so reassigning a field on one item never changes the other.
   */
  public final SexOffenderItem copy() {
	  SexOffenderItem newItem = new SexOffenderItem();
	  newItem.id = id;
	  newItem.firstName = this.firstName;
	  newItem.middleName = this.middleName;
	  newItem.fullName = this.fullName;
	  newItem.riskLevel = this.riskLevel;
	  newItem.age = this.age;
	  newItem.lastName = this.lastName;
	  newItem.street = this.street;
	  newItem.city = this.city;
	  newItem.state = this.state;
	  newItem.weight = this.weight;
	  newItem.distance = this.distance;
	  newItem.zipCode = this.zipCode;
	  newItem.photoUrl = this.photoUrl;
	  newItem.cityStateZip = this.cityStateZip;
	  newItem.offenseTitle = this.offenseTitle;
	  newItem.offense = this.offense;
	  newItem.hairColor = this.hairColor;
	  newItem.latitude = this.latitude;
	  newItem.longitude = this.longitude;
	  newItem.sex = this.sex;
	  newItem.race = this.race;
	  newItem.eyes = this.eyes;
	  newItem.height = this.height;
	  
	  return newItem;
  }
}
