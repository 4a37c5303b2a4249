/*
 * Mutable record for one poster template, with getters and setters and no logic. The 12-argument
 * constructor fills everything but TEMPLATE_ID and TEMPLATES_RANDOM_POSITION, which stay 0 until
 * their setters run. TEMPLATES_POSITION is the one field that only the constructor can set.
 */
package com.lorvator.overpostermaker.model;

/**
 * One poster template: its thumbnail, background settings and category TYPE. TEMPLATE_ID is the
 * database row id; TEMPLATES_POSITION indexes Constants.Imageid0; TEMPLATES_RANDOM_POSITION is the
 * index in its category list picked for the home screen strip and is not stored.
 */
public class TemplateInfo {
    /**
     * Set after construction, since no constructor takes it; 0 until then.
     */
    private int TEMPLATE_ID;
    private int TEMPLATES_RANDOM_POSITION;
    private String THUMB_URI;
    private String FRAME_NAME;
    /**
     * RATIO and SEEK_VALUE are Strings, stored without parsing or checking.
     */
    private String RATIO;
    private String PROFILE_TYPE;
    private String SEEK_VALUE;
    private String TYPE;
    private String TEMP_PATH;
    private String TEMPCOLOR;
    private String OVERLAY_NAME;
    /**
     * OVERLAY_OPACITY and OVERLAY_BLUR are ints with no range enforced here.
     */
    private int OVERLAY_OPACITY;
    private int OVERLAY_BLUR;
    /**
     * Has a getter and no setter, so an object made with the empty constructor keeps 0 here for
     * good.
     */
    private int TEMPLATES_POSITION;

    /**
     * Every field starts at 0 or null; the setters can fill all of them except TEMPLATES_POSITION.
     */
    public TemplateInfo() {
    }

    /**
     * Arguments run in field order, skipping the first two fields; several String parameters sit
     * side by side, so a swap compiles and stores values in the wrong fields.
     */
    public TemplateInfo(String THUMB_URI, String FRAME_NAME, String RATIO, String PROFILE_TYPE, String SEEK_VALUE, String TYPE, String TEMP_PATH, String TEMPCOLOR, String OVERLAY_NAME, int OVERLAY_OPACITY, int OVERLAY_BLUR, int TEMPLATES_POSITION) {
        this.THUMB_URI = THUMB_URI;
        this.FRAME_NAME = FRAME_NAME;
        this.RATIO = RATIO;
        this.PROFILE_TYPE = PROFILE_TYPE;
        this.SEEK_VALUE = SEEK_VALUE;
        this.TYPE = TYPE;
        this.TEMP_PATH = TEMP_PATH;
        this.TEMPCOLOR = TEMPCOLOR;
        this.OVERLAY_NAME = OVERLAY_NAME;
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
        this.OVERLAY_BLUR = OVERLAY_BLUR;
        this.TEMPLATES_POSITION = TEMPLATES_POSITION;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    /**
     * Changed only through its setter; both constructors leave it 0.
     */
    public int getTEMPLATES_RANDOM_POSITION() {
        return TEMPLATES_RANDOM_POSITION;
    }

    public void setTEMPLATES_RANDOM_POSITION(int TEMPLATES_RANDOM_POSITION) {
        this.TEMPLATES_RANDOM_POSITION = TEMPLATES_RANDOM_POSITION;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public void setTHUMB_URI(String THUMB_URI) {
        this.THUMB_URI = THUMB_URI;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public void setFRAME_NAME(String FRAME_NAME) {
        this.FRAME_NAME = FRAME_NAME;
    }

    public String getRATIO() {
        return RATIO;
    }

    public void setRATIO(String RATIO) {
        this.RATIO = RATIO;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public void setPROFILE_TYPE(String PROFILE_TYPE) {
        this.PROFILE_TYPE = PROFILE_TYPE;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public void setSEEK_VALUE(String SEEK_VALUE) {
        this.SEEK_VALUE = SEEK_VALUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public void setTEMP_PATH(String TEMP_PATH) {
        this.TEMP_PATH = TEMP_PATH;
    }

    public String getTEMPCOLOR() {
        return TEMPCOLOR;
    }

    public void setTEMPCOLOR(String TEMPCOLOR) {
        this.TEMPCOLOR = TEMPCOLOR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public void setOVERLAY_NAME(String OVERLAY_NAME) {
        this.OVERLAY_NAME = OVERLAY_NAME;
    }

    public int getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public void setOVERLAY_OPACITY(int OVERLAY_OPACITY) {
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
    }

    public int getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }

    public void setOVERLAY_BLUR(int OVERLAY_BLUR) {
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }

    public int getTEMPLATES_POSITION() {
        return TEMPLATES_POSITION;
    }
}
