/*
 * Node of the category tree built from the server's JSON and passed between activities as a
 * Parcelable. Top-level categories hold their subcategories in children. The same class also
 * stands for a single image entry, where only the image name is filled in.
 */
package kms.quotes.gm.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Category implements Parcelable {
    /**
     * childCount and imageCount decide which count label a gallery row shows.
     */
    public int id, childCount = 0, imageCount = 0;
    public String code;
    public ArrayList<Category> children;
    private String image, name;
    private int type = 0;

    private Category(Parcel in) {
        readFromParcel(in);
    }

    public Category() {
        // Only the image is set here, while name, code and children stay null. The empty image
        // makes the gallery adapter show a loading placeholder.
        image = "";
    }

    Category(String image, String name, int type, String code) {
        this.image = image;
        this.name = name;
        this.code = code;
        this.type = type;
        children = new ArrayList<>();
    }

    Category(int id, String image, String name, int type, int childCount, String code, int imageCount) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.code = code;
        this.childCount = childCount;
        this.type = type;
        this.imageCount = imageCount;
        children = new ArrayList<>();

    }

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(id);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(type);
        dest.writeInt(childCount);
        dest.writeInt(imageCount);
        // The field order here must match readFromParcel exactly, because the parcel carries no
        // field names. Children are written recursively through their own writeToParcel.
        dest.writeTypedList(children);
    }

    private void readFromParcel(Parcel in) {
        id = in.readInt();
        image = in.readString();
        name = in.readString();
        code = in.readString();
        type = in.readInt();
        childCount = in.readInt();
        imageCount = in.readInt();
        // A fresh list is created before reading so the typed list has somewhere to go. CREATOR
        // rebuilds each child the same way.
        children = new ArrayList<>();
        in.readTypedList(children, Category.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
