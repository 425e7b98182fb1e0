/*
 * A category's id and name, parsed by Gson from the server's list and carried between components
 * as a Parcelable.
 */
package live.tv.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A site's channel category. */
public class Category implements Parcelable {
    public String id;
    public String name;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // createFromParcel reads in this same order, id then name, so the two must change
        // together.
        out.writeString(id);
        out.writeString(name);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            Category category = new Category();
            category.id = in.readString();
            category.name = in.readString();
            return category;
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
