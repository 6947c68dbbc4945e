/*
 * A Parcelable holding a tag's text and href, so tag arrays can travel in a Bundle; TagsFragment
 * reads them under "TAGS".
 */
package in.wellerio.reseller.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Tags implements Parcelable
{

    private String tag;
    private String href;
    /**
     * Android uses CREATOR to rebuild Tags from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<Tags> CREATOR = new Creator<Tags>() {
        @Override
        public Tags createFromParcel(Parcel in) {
            return new Tags(in);
        }

        @Override
        public Tags[] newArray(int size) {
            return new Tags[size];
        }
    };

    /**
     * Reads tag and then href, the same order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected Tags(Parcel in) {
        tag = in.readString();
        href = in.readString();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(href);

    }
}
