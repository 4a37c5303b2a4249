/*
 * Holds every setting of one text layer as a mutable bean: the string and font name, colour, alpha
 * and progress numbers for text, shadow and background, plus position, size, rotation, a type tag,
 * stacking order, rotate and curve progress values and four generic extra fields. No member
 * computes, validates or converts anything. Values go in through a constructor or setter and come
 * back unchanged through the getter, so any units or ranges are kept by the code that fills and
 * reads the object. An instance is built either empty and filled one field at a time, or in a
 * single call to the full constructor.
 */
package com.lorvator.overpostermaker.text;

/**
 * One text layer of a poster, as stored in the database and restored by AutofitTextRel.
 * TEMPLATE_ID ties it to its TemplateInfo; ORDER is its stacking index among the poster's layers.
 */
public class TextInfo {
    private int TEMPLATE_ID;
    private String TEXT;
    private String FONT_NAME;
    private int TEXT_COLOR;
    private int TEXT_ALPHA;
    private int SHADOW_COLOR;
    private int SHADOW_PROG;
    private String BG_DRAWABLE;
    private int BG_COLOR;
    private int BG_ALPHA;
    /**
     * Position is held as float but WIDTH and HEIGHT as int, so code that converts between them
     * chooses the rounding.
     */
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private String TYPE;
    private int ORDER;
    /**
     * XRotateProg, YRotateProg, ZRotateProg, CurveProg, FIELD_ONE, FIELD_THREE and FIELD_FOUR have
     * getters but no setters in this class, so they take a value only from the full constructor.
     */
    private int XRotateProg;
    private int YRotateProg;
    private int ZRotateProg;
    private int CurveProg;
    private int FIELD_ONE;
    private String FIELD_TWO;
    private String FIELD_THREE;
    private String FIELD_FOUR;

    /**
     * Leaves every int at 0, every float at 0.0 and every String null until setters fill them. The
     * seven fields that have no setter keep those defaults for the object's whole life.
     */
    public TextInfo() {
    }

    /**
     * The last argument is accepted in the form the template seeding passes it (a blank TextInfo);
     * it carries no value of its own, so it is not kept.
     */
    public TextInfo(int TEMPLATE_ID, String TEXT, String FONT_NAME, int TEXT_COLOR, int TEXT_ALPHA, int SHADOW_COLOR, int SHADOW_PROG, String BG_DRAWABLE, int BG_COLOR, int BG_ALPHA, float POS_X, float POS_Y, int WIDTH, int HEIGHT, float ROTATION, String TYPE, int ORDER, int XRotateProg, int YRotateProg, int ZRotateProg, int CurveProg, int FIELD_ONE, String FIELD_TWO, String FIELD_THREE, String FIELD_FOUR, TextInfo textInfo) {
        // Each argument is copied into the field of the same name with no checks, so a null
        // string, a negative size or an out-of-range colour value is stored exactly as given.
        this.TEMPLATE_ID = TEMPLATE_ID;
        this.TEXT = TEXT;
        this.FONT_NAME = FONT_NAME;
        this.TEXT_COLOR = TEXT_COLOR;
        this.TEXT_ALPHA = TEXT_ALPHA;
        this.SHADOW_COLOR = SHADOW_COLOR;
        this.SHADOW_PROG = SHADOW_PROG;
        this.BG_DRAWABLE = BG_DRAWABLE;
        this.BG_COLOR = BG_COLOR;
        this.BG_ALPHA = BG_ALPHA;
        this.POS_X = POS_X;
        this.POS_Y = POS_Y;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        this.ROTATION = ROTATION;
        this.TYPE = TYPE;
        this.ORDER = ORDER;
        this.XRotateProg = XRotateProg;
        this.YRotateProg = YRotateProg;
        this.ZRotateProg = ZRotateProg;
        this.CurveProg = CurveProg;
        this.FIELD_ONE = FIELD_ONE;
        this.FIELD_TWO = FIELD_TWO;
        this.FIELD_THREE = FIELD_THREE;
        this.FIELD_FOUR = FIELD_FOUR;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }

    public String getFONT_NAME() {
        return FONT_NAME;
    }

    public void setFONT_NAME(String FONT_NAME) {
        this.FONT_NAME = FONT_NAME;
    }

    public int getTEXT_COLOR() {
        return TEXT_COLOR;
    }

    public void setTEXT_COLOR(int TEXT_COLOR) {
        this.TEXT_COLOR = TEXT_COLOR;
    }

    public int getTEXT_ALPHA() {
        return TEXT_ALPHA;
    }

    public void setTEXT_ALPHA(int TEXT_ALPHA) {
        this.TEXT_ALPHA = TEXT_ALPHA;
    }

    public int getSHADOW_COLOR() {
        return SHADOW_COLOR;
    }

    public void setSHADOW_COLOR(int SHADOW_COLOR) {
        this.SHADOW_COLOR = SHADOW_COLOR;
    }

    public int getSHADOW_PROG() {
        return SHADOW_PROG;
    }

    public void setSHADOW_PROG(int SHADOW_PROG) {
        this.SHADOW_PROG = SHADOW_PROG;
    }

    public String getBG_DRAWABLE() {
        return BG_DRAWABLE;
    }

    public void setBG_DRAWABLE(String BG_DRAWABLE) {
        this.BG_DRAWABLE = BG_DRAWABLE;
    }

    public int getBG_COLOR() {
        return BG_COLOR;
    }

    public void setBG_COLOR(int BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    public int getBG_ALPHA() {
        return BG_ALPHA;
    }

    public void setBG_ALPHA(int BG_ALPHA) {
        this.BG_ALPHA = BG_ALPHA;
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

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public int getORDER() {
        return ORDER;
    }

    /**
     * Stored as given. Nothing here keeps ORDER values unique or contiguous across a poster's
     * layers, so duplicates or gaps come through unchanged.
     */
    public void setORDER(int ORDER) {
        this.ORDER = ORDER;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    public int getCurveProg() {
        return CurveProg;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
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

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }
}
