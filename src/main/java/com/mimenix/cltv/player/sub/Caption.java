package com.mimenix.cltv.player.sub;

/**
 * One subtitle: shown from start to end. content is HTML, its lines joined by "<br />".
 */
public class Caption {
    public Time start;
    public Time end;
    public String content = "";
}
