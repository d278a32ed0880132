/*
 * Turns Menu models into header items: live-channel menus get the LIVE_CHANNEL header type and
 * every other menu gets EVENT. The menu's data type, display type, background image (as the cover)
 * and image display type are copied across. The response overload unwraps the data list, and the
 * collection overload maps each element and drops any null results.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.model.Menu;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MenuModelHeaderMapper {
    public MenuHeaderItem transform(Menu menu) {
        MenuHeaderItem headerItem = null;
        if (menu != null) {
            // EVENT is the default, so a null or unknown menu type still produces an EVENT header.
            MenuHeaderItem.Type type = MenuHeaderItem.Type.EVENT;
            if (menu.getType() == Type.LIVE_CHANNEL) {
                type = MenuHeaderItem.Type.LIVE_CHANNEL;
            }
            headerItem = new MenuHeaderItem(menu.getId(), menu.getTitle(), type);
            headerItem.setDataType(menu.getType());
            headerItem.setDisPlayType(menu.getDisplay_type());
            headerItem.setCover(menu.getBackground());
            headerItem.setImageDisplayType(menu.getImage_display_type());
        }
        return headerItem;
    }

    /**
     * Requires a non-null collection; one header per non-null menu, in input order.
     */
    public List<MenuHeaderItem> transform(Collection<Menu> menu) {
        List<MenuHeaderItem> headerItem = new ArrayList<>();
        MenuHeaderItem item;
        for (Menu menuItem : menu) {
            item = transform(menuItem);
            if (item != null) {
                headerItem.add(item);
            }
        }
        return headerItem;
    }

    /**
     * The response and its data must both be non-null, because the collection overload iterates
     * the list directly.
     */
    public List<MenuHeaderItem> transform(VegaObject<List<Menu>> response) {
        return transform(response.getData());
    }
}
