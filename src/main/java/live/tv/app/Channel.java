/*
 * Gson fills these fields from a server's channel list, the fetch then stamps site, and favourites
 * live in selected. The Parcelable form carries channels to the player and back.
 */
package live.tv.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A live channel: id is its stream address, site a SiteType ordinal, selected > 0 a favourite. */
public class Channel implements Parcelable {
    public String id;
    public String name;
    public String program;
    public int site;
    public int selected;

    /**
     * true stores 1 and false stores 0, the same values the rest of the code writes.
     */
    public void setSource(String id, boolean selected) {
        this.id = id;
        this.selected = selected ? 1 : 0;
    }

    /** The line that shows it: a mark on a favourite, its name and the programme on air. */
    @Override
    public String toString() {
        // With selected 1, name "MBC" and program "News", this gives the mark followed by "MBC
        // News" with two spaces; a null name or program prints as "null".
        return (selected > 0 ? "\u2605 " : "") + name + "  " + program;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Three strings are written, then two ints, and createFromParcel must read them in exactly
        // this order.
        out.writeString(id);
        out.writeString(name);
        out.writeString(program);
        out.writeInt(site);
        out.writeInt(selected);
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            Channel channel = new Channel();
            channel.id = in.readString();
            channel.name = in.readString();
            channel.program = in.readString();
            channel.site = in.readInt();
            channel.selected = in.readInt();
            return channel;
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
