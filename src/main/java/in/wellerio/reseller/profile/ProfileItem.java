/*
 * Immutable pair of an icon and a title text, used as one row of the profile list.
 */
package in.wellerio.reseller.profile;

import android.graphics.drawable.Drawable;

public class ProfileItem {

    private String items ;
    private Drawable icons;

    public Drawable getIcons() {
        return icons;
    }

    public String getItems() {
        return items;
    }

    public ProfileItem(Drawable icons, String items){
        this.icons = icons;
        this.items = items;
    }

}
