/*
 * Helpers for lists of cards and stub objects: finding a card by title, joining titles into
 * comma-separated text, and masking a serial number.
 */
package com.mimenix.cltv.util;

import com.mimenix.cltv.cards.models.Card;
import com.mimenix.cltv.model.StubObject;
import com.mimenix.cltv.model.Type;

import java.util.List;

public class DataUtil {

  /**
   * Titles are compared with Objects.equals and the scan keeps going after a hit, so the last
   * match wins. Titles A, B, A with post A give 2. A null post, a null or empty list, or no match
   * gives -1.
   */
  public static int getLastPostIndex(List<Card> cards, Card post) {
    int index = -1;
    if (cards == null || cards.size() == 0) {
      return index;
    }
    for (int i = 0; i < cards.size(); i++) {
      Card element = cards.get(i);
      if (post != null && element != null && java.util.Objects.equals(element.getTitle(), post.getTitle())) {
        index = i;
      }
    }
    return index;
  }

  public static String buildText(List<StubObject> stubObjects) {
    if (stubObjects == null || stubObjects.size() == 0) {
      return "";
    }
    // A single item returns its title directly. Longer lists start with the first title and append
    // each later one after ", ".
    if (stubObjects.size() == 1) {
      return stubObjects.get(0)
        .getTitle();
    }

    int i = 0;
    String txt = stubObjects.get(0)
      .getTitle();
    for (StubObject outputText : stubObjects) {

      if (i != 0) {
        txt = txt + ", " + outputText.getTitle();
      }
      i++;
    }
    return txt;
  }

  /**
   * Returns the first card whose data type is a live channel.
   * @param tabs - list of cards
   * @return - the live channel card, or null
   */
  public static Card getLiveChannelCard(List<Card> tabs) {
    if (tabs == null) return null;
    for (Card tab : tabs) {
      if (tab.getDataType() == Type.LIVE_CHANNEL) {
        return tab;
      }
    }

    return null;
  }

  public static String buildActorText(List<StubObject> stubObjects) {
    if (stubObjects == null || stubObjects.size() == 0) {
      return "";
    }
    if (stubObjects.size() == 1) {
      return stubObjects.get(0)
        .getTitle();
    }

    int i = 0;
    String txt = stubObjects.get(0)
      .getTitle();
    for (StubObject outputText : stubObjects) {
      if (i != 0) {
        // Output stops after three titles, so five actors A to E give "A, B, C".
        if (i == 3) return txt;
        txt = txt + ", " + outputText.getTitle();
      }
      i++;
    }
    return txt;
  }

  public static String getNumberMask(String serial) {

    String mask = "";
    if (serial == null) {
      return mask;
    }

    // Serials shorter than eight characters come back unmasked. Longer ones keep all but the last
    // four characters, so "12345678" becomes "1234****".
    if (serial.length() < 8) {

      return serial;
    }

    mask = serial.substring(0, serial.length() - 4) + "****";

    return mask;
  }
}
