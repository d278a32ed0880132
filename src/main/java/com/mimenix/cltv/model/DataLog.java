/*
 * Mutable bag of public fields gathered into one log record, with nested Pst and Event counter
 * objects and a String-to-Long map. All three are created in the constructor, so they are never
 * null on a new instance.
 */
package com.mimenix.cltv.model;

import java.util.HashMap;

public class DataLog {

    public String c;
    public String ctype;
    public String v;
    public String os;
    public String osv;
    public String br;
    public String ua;
    public String sr;

    public int sid;
    public int cpid;
    public String em;
    public int cid;
    public long ctime;

    public int pid;
    public String did;
    public long pos;

    public long etime;
    public int uid;
    public String ute;
    public String uca;
    public String uso;
    public String uco;
    public String ume;
    public String ref;
    public int dti = 0;
    /**
     * dti starts at 0 and du at 180; both keep these values unless a caller overwrites them.
     */
    public int du = 180;
    public String url;
    public int vid;
    public Pst pst;
    public Event event;

    public HashMap<String, Long> pro;

    public DataLog() {
        pst = new Pst();
        event = new Event();
        pro = new HashMap<>();
    }

    public static class Pst {
        public int idle;
        public int buffer;
        public int playing;
        public int pause;
        public int error;
    }

    public static class Event {
        public int play;
        public int pause;
        public int seek;
        public int auto_change_profile;
        public int user_change_profile;
        public int change_caption;
    }

    /**
     * toString returns the lowercase text rather than the constant name, so REC_SEARCH yields
     * "search", not "rec_search".
     */
    public enum SourceRec {
        RAND("rand"),
        REC_WATCHING("rec_watching"),
        REC_LIKE("rec_like"),
        NEXT_EP("next_ep"),
        REC_SEARCH("search");

        private final String text;

        SourceRec(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
