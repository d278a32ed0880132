/*
 * Builds menu header items for creator entries, each an EVENT header with SHOW data type, a
 * content-background display and a landscape image. The response overload inserts a synthetic
 * entry with id 0 at the front of the list, so the resulting header list always starts with that
 * entry followed by the server's items in order.
 */
package com.mimenix.cltv.model.mapper;

import com.mimenix.cltv.cards.models.MenuHeaderItem;
import com.mimenix.cltv.model.DisPlayType;
import com.mimenix.cltv.model.ImageDisplayType;
import com.mimenix.cltv.model.KolObject;
import com.mimenix.cltv.model.Type;
import com.vn.fa.base.model.VegaObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MenuKolModelHeaderMapper {

    /**
     * The name becomes the header title and the thumb is copied; a null input gives a null item,
     * which the collection overload skips.
     */
    public MenuHeaderItem transform(KolObject menu) {
        MenuHeaderItem headerItem = null;
        if (menu != null) {
            headerItem = new MenuHeaderItem(menu.getId(), menu.getName(), MenuHeaderItem.Type.EVENT);
            headerItem.setDataType(Type.SHOW);
            headerItem.setDisPlayType(DisPlayType.MENU_CONTENT_BACKGROUND);
            headerItem.setThumb(menu.getThumb());
            headerItem.setImageDisplayType(ImageDisplayType.IMAGE_LANDSCAPE);
        }
        return headerItem;
    }

    /**
     * The collection must be non-null; null elements produce no header.
     */
    public List<MenuHeaderItem> transform(Collection<KolObject> menu) {
        List<MenuHeaderItem> headerItem = new ArrayList<>();
        MenuHeaderItem item;
        for (KolObject menuItem : menu) {
            item = transform(menuItem);
            if (item != null) {
                headerItem.add(item);
            }
        }
        return headerItem;
    }

    /**
     * Expects a non-null response with a modifiable data list, because it inserts at index 0 of
     * that same list; the insertion changes the response's list, so calling this twice on one
     * response adds two such entries.
     */
    public List<MenuHeaderItem> transform(VegaObject<List<KolObject>> response) {
        KolObject kolObject1 = new KolObject();
        kolObject1.setId(0);
        kolObject1.setName("Tất cả");
        response.getData().add(0,kolObject1);
        return transform(response.getData());
    }

}
