/*
 * Holds one SMS offer read from JSON through Gson, with every field a string mapped by its
 * annotation to a snake_case key. Nothing is parsed or checked here: price and duration stay as
 * the raw text received, and any absent key stays null. The fields fall into three groups: display
 * text, a registry code with its short number, and a cancel code with its short number, all
 * private and reached through getters.
 */
package com.mimenix.cltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsContent implements Serializable {

    /**
     * These are shown values, and price and duration are not numbers here, so any arithmetic needs
     * the caller to parse them first.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Separate texts are keyed registry, cancel and change; only registry and cancel also have a
     * structure code and short number below.
     */
    @SerializedName("text_registry")
    @Expose
    private String textRegistry;
    @SerializedName("text_cancel")
    @Expose
    private String textCancel;
    @SerializedName("text_change")
    @Expose
    private String textChange;

    /**
     * The code and its short number are two independent fields; nothing here keeps them in step,
     * so setting one leaves the other unchanged.
     */
    @SerializedName("structure_registry_code")
    @Expose
    private String structureRegistryCode;



    @SerializedName("structure_registry_short_number")
    @Expose
    private String structureRegistryShortNumber;

    @SerializedName("structure_cancel_code")
    @Expose
    private String structureCancelCode;
    @SerializedName("structure_cancel_short_number")
    @Expose
    private String structureCancelShortNumber;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTextRegistry() {
        return textRegistry;
    }

    public void setTextRegistry(String textRegistry) {
        this.textRegistry = textRegistry;
    }

    public String getTextCancel() {
        return textCancel;
    }

    public void setTextCancel(String textCancel) {
        this.textCancel = textCancel;
    }

    public String getTextChange() {
        return textChange;
    }

    public void setTextChange(String textChange) {
        this.textChange = textChange;
    }

    public String getStructureRegistryCode() {
        return structureRegistryCode;
    }

    public void setStructureRegistryCode(String structureRegistryCode) {
        this.structureRegistryCode = structureRegistryCode;
    }

    public String getStructureRegistryShortNumber() {
        return structureRegistryShortNumber;
    }

    public void setStructureRegistryShortNumber(String structureRegistryShortNumber) {
        this.structureRegistryShortNumber = structureRegistryShortNumber;
    }

    public String getStructureCancelCode() {
        return structureCancelCode;
    }

    public void setStructureCancelCode(String structureCancelCode) {
        this.structureCancelCode = structureCancelCode;
    }

    public String getStructureCancelShortNumber() {
        return structureCancelShortNumber;
    }

    public void setStructureCancelShortNumber(String structureCancelShortNumber) {
        this.structureCancelShortNumber = structureCancelShortNumber;
    }
}
