/*
 * Mutable record for one sticker or shape layer, with a getter and setter per field and no logic
 * of its own. Values enter either all at once through the 25-argument constructor or one by one
 * through setters after the empty constructor, and they come back out unchanged. Their ranges and
 * meanings are decided by the code that fills and reads the record.
 */
package com.lorvator.overpostermaker.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One sticker or shape layer of a poster, as stored in the database and restored by
 * ResizableStickerView. TEMPLATE_ID ties it to its TemplateInfo; ORDER is its stacking index.
 */
public class ComponentInfo {
    /**
     * Copied from the owning TemplateInfo, whose own id is set only after construction; it stays 0
     * until set here.
     */
    private int TEMPLATE_ID;
    /**
     * Position and angles are floats and width and height are whole numbers, stored as given with
     * no bounds checked.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private float Y_ROTATION;
    /**
     * Kept as a String, not an int, so a numeric resource id must be converted on the way in and
     * on the way out.
     */
    private String RES_ID;
    private String TYPE;
    /**
     * Stacking index; nothing here keeps it unique within a template.
     */
    private int ORDER;
    private int STC_COLOR;
    private int STC_OPACITY;
    /**
     * The four ...Prog ints are separate from ROTATION and Y_ROTATION; nothing here derives one
     * set from the other, so a caller that changes one set must write the other itself.
     */
    private int XRotateProg;
    private int YRotateProg;
    private int ZRotateProg;
    private int ScaleProg;
    private String STKR_PATH;
    private String COLORTYPE;
    private int STC_HUE;
    private int FIELD_ONE;
    private String FIELD_TWO;
    private String FIELD_THREE;
    private String FIELD_FOUR;
    /**
     * RES_URI and BITMAP are Android objects rather than plain values; the constructor and setters
     * keep the reference passed in, so the caller and this record share one Bitmap.
     */
    private Uri RES_URI;
    private Bitmap BITMAP;

    /**
     * Leaves every int and float at 0 and every String, Uri and Bitmap at null; the setters fill
     * it.
     */
    public ComponentInfo() {
    }

    /**
     * Arguments follow the field declaration order; with so many ints, floats and Strings in a
     * row, swapping two of one type still compiles but stores each in the other's field.
     */
    public ComponentInfo(int TEMPLATE_ID, float POS_X, float POS_Y, int WIDTH, int HEIGHT, float ROTATION, float Y_ROTATION, String RES_ID, String TYPE, int ORDER, int STC_COLOR, int STC_OPACITY, int XRotateProg, int YRotateProg, int ZRotateProg, int ScaleProg, String STKR_PATH, String COLORTYPE, int STC_HUE, int FIELD_ONE, String FIELD_TWO, String FIELD_THREE, String FIELD_FOUR, Uri RES_URI, Bitmap BITMAP) {
        this.TEMPLATE_ID = TEMPLATE_ID;
        this.POS_X = POS_X;
        this.POS_Y = POS_Y;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        this.ROTATION = ROTATION;
        this.Y_ROTATION = Y_ROTATION;
        this.RES_ID = RES_ID;
        this.TYPE = TYPE;
        this.ORDER = ORDER;
        this.STC_COLOR = STC_COLOR;
        this.STC_OPACITY = STC_OPACITY;
        this.XRotateProg = XRotateProg;
        this.YRotateProg = YRotateProg;
        this.ZRotateProg = ZRotateProg;
        this.ScaleProg = ScaleProg;
        this.STKR_PATH = STKR_PATH;
        this.COLORTYPE = COLORTYPE;
        this.STC_HUE = STC_HUE;
        this.FIELD_ONE = FIELD_ONE;
        this.FIELD_TWO = FIELD_TWO;
        this.FIELD_THREE = FIELD_THREE;
        this.FIELD_FOUR = FIELD_FOUR;
        this.RES_URI = RES_URI;
        this.BITMAP = BITMAP;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public float getY_ROTATION() {
        return Y_ROTATION;
    }

    public void setY_ROTATION(float Y_ROTATION) {
        this.Y_ROTATION = Y_ROTATION;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(String RES_ID) {
        this.RES_ID = RES_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public int getORDER() {
        return ORDER;
    }

    public void setORDER(int ORDER) {
        this.ORDER = ORDER;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public void setSTC_COLOR(int STC_COLOR) {
        this.STC_COLOR = STC_COLOR;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public void setSTC_OPACITY(int STC_OPACITY) {
        this.STC_OPACITY = STC_OPACITY;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public void setXRotateProg(int XRotateProg) {
        this.XRotateProg = XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public void setYRotateProg(int YRotateProg) {
        this.YRotateProg = YRotateProg;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    public void setZRotateProg(int ZRotateProg) {
        this.ZRotateProg = ZRotateProg;
    }

    public int getScaleProg() {
        return ScaleProg;
    }

    public void setScaleProg(int ScaleProg) {
        this.ScaleProg = ScaleProg;
    }

    public String getSTKR_PATH() {
        return STKR_PATH;
    }

    public void setSTKR_PATH(String STKR_PATH) {
        this.STKR_PATH = STKR_PATH;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public void setSTC_HUE(int STC_HUE) {
        this.STC_HUE = STC_HUE;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public void setFIELD_ONE(int FIELD_ONE) {
        this.FIELD_ONE = FIELD_ONE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public void setFIELD_TWO(String FIELD_TWO) {
        this.FIELD_TWO = FIELD_TWO;
    }

    public String getFIELD_THREE() {
        return FIELD_THREE;
    }

    public void setFIELD_THREE(String FIELD_THREE) {
        this.FIELD_THREE = FIELD_THREE;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

    public void setFIELD_FOUR(String FIELD_FOUR) {
        this.FIELD_FOUR = FIELD_FOUR;
    }

    public Uri getRES_URI() {
        return RES_URI;
    }

    public void setRES_URI(Uri RES_URI) {
        this.RES_URI = RES_URI;
    }

    /**
     * May be null, as the empty constructor leaves it.
     */
    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }
}
