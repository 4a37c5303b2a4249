/*
 * SQLite storage for poster templates and their layers. Each insert method copies a model's
 * getters into ContentValues and returns the new row id. The id returned by insertTemplateRow must
 * be set on each TextInfo and ComponentInfo before their rows are inserted, because the layer
 * queries find rows only by that value. Readers query by type or template id, map each column by
 * name back into the model constructors, and close the cursor. deleteTemplateInfo removes one id's
 * rows from all three tables together.
 */
package com.lorvator.overpostermaker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.model.TemplateInfo;
import com.lorvator.overpostermaker.text.TextInfo;

import java.util.ArrayList;

/**
 * The poster database: one row per template (seeded or saved by the user) in TEMPLATES, and its
 * text layers and sticker layers in TEXT_INFO and COMPONENT_INFO, tied by TEMPLATE_ID. A sticker's
 * bitmap is not stored: ResizableStickerView keeps it as the file at STKR_PATH.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "posterDB";
    /**
     * onCreate runs only when no database file exists yet, so any schema change reaches existing
     * installs only through a higher version and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_TEMPLATE = "TEMPLATES";
    private static final String TABLE_TEXT = "TEXT_INFO";
    private static final String TABLE_COMPONENT = "COMPONENT_INFO";

    private static final String TEMPLATE_ID = "TEMPLATE_ID";
    // ORDER is an SQL keyword, so the layer order is kept in ORDER_NO.
    private static final String ORDER_NO = "ORDER_NO";

    /**
     * Each call builds a new helper on the application context, so no activity is held by it;
     * every helper opens the same database file.
     */
    public static DatabaseHandler getDbHandler(Context context) {
        return new DatabaseHandler(context.getApplicationContext());
    }

    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TEMPLATE_ID uses AUTOINCREMENT, so the ids of deleted templates are never handed out
        // again.
        db.execSQL("CREATE TABLE " + TABLE_TEMPLATE + " (" + TEMPLATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " THUMB_URI TEXT, FRAME_NAME TEXT, RATIO TEXT, PROFILE_TYPE TEXT, SEEK_VALUE TEXT, TYPE TEXT,"
                + " TEMP_PATH TEXT, TEMPCOLOR TEXT, OVERLAY_NAME TEXT, OVERLAY_OPACITY INTEGER, OVERLAY_BLUR INTEGER,"
                + " TEMPLATES_POSITION INTEGER)");
        // FIELD_ONE to FIELD_FOUR store whatever the model carries in those fields; nothing in
        // this class interprets them.
        db.execSQL("CREATE TABLE " + TABLE_TEXT + " (TEXT_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + TEMPLATE_ID + " INTEGER,"
                + " TEXT TEXT, FONT_NAME TEXT, TEXT_COLOR INTEGER, TEXT_ALPHA INTEGER, SHADOW_COLOR INTEGER,"
                + " SHADOW_PROG INTEGER, BG_DRAWABLE TEXT, BG_COLOR INTEGER, BG_ALPHA INTEGER, POS_X REAL, POS_Y REAL,"
                + " WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL, TYPE TEXT, " + ORDER_NO + " INTEGER,"
                + " X_ROTATE_PROG INTEGER, Y_ROTATE_PROG INTEGER, Z_ROTATE_PROG INTEGER, CURVE_PROG INTEGER,"
                + " FIELD_ONE INTEGER, FIELD_TWO TEXT, FIELD_THREE TEXT, FIELD_FOUR TEXT)");
        // RES_URI holds a Uri in its string form; the insert and read methods convert it in each
        // direction.
        db.execSQL("CREATE TABLE " + TABLE_COMPONENT + " (COMP_ID INTEGER PRIMARY KEY AUTOINCREMENT, " + TEMPLATE_ID + " INTEGER,"
                + " POS_X REAL, POS_Y REAL, WIDTH INTEGER, HEIGHT INTEGER, ROTATION REAL, Y_ROTATION REAL, RES_ID TEXT,"
                + " TYPE TEXT, " + ORDER_NO + " INTEGER, STC_COLOR INTEGER, STC_OPACITY INTEGER, X_ROTATE_PROG INTEGER,"
                + " Y_ROTATE_PROG INTEGER, Z_ROTATE_PROG INTEGER, SCALE_PROG INTEGER, STKR_PATH TEXT, COLORTYPE TEXT,"
                + " STC_HUE INTEGER, FIELD_ONE INTEGER, FIELD_TWO TEXT, FIELD_THREE TEXT, FIELD_FOUR TEXT, RES_URI TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new template's TEMPLATE_ID.
     */
    public long insertTemplateRow(TemplateInfo info) {
        ContentValues values = new ContentValues();
        values.put("THUMB_URI", info.getTHUMB_URI());
        values.put("FRAME_NAME", info.getFRAME_NAME());
        values.put("RATIO", info.getRATIO());
        values.put("PROFILE_TYPE", info.getPROFILE_TYPE());
        values.put("SEEK_VALUE", info.getSEEK_VALUE());
        values.put("TYPE", info.getTYPE());
        values.put("TEMP_PATH", info.getTEMP_PATH());
        values.put("TEMPCOLOR", info.getTEMPCOLOR());
        values.put("OVERLAY_NAME", info.getOVERLAY_NAME());
        values.put("OVERLAY_OPACITY", info.getOVERLAY_OPACITY());
        values.put("OVERLAY_BLUR", info.getOVERLAY_BLUR());
        values.put("TEMPLATES_POSITION", info.getTEMPLATES_POSITION());
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written.
        return getWritableDatabase().insert(TABLE_TEMPLATE, null, values);
    }

    public long insertTextRow(TextInfo info) {
        ContentValues values = new ContentValues();
        // The stored value is whatever template id info holds at this moment; it must match a
        // TEMPLATES row for getTextInfoList to return the layer.
        values.put(TEMPLATE_ID, info.getTEMPLATE_ID());
        values.put("TEXT", info.getTEXT());
        values.put("FONT_NAME", info.getFONT_NAME());
        values.put("TEXT_COLOR", info.getTEXT_COLOR());
        values.put("TEXT_ALPHA", info.getTEXT_ALPHA());
        values.put("SHADOW_COLOR", info.getSHADOW_COLOR());
        values.put("SHADOW_PROG", info.getSHADOW_PROG());
        values.put("BG_DRAWABLE", info.getBG_DRAWABLE());
        values.put("BG_COLOR", info.getBG_COLOR());
        values.put("BG_ALPHA", info.getBG_ALPHA());
        values.put("POS_X", info.getPOS_X());
        values.put("POS_Y", info.getPOS_Y());
        values.put("WIDTH", info.getWIDTH());
        values.put("HEIGHT", info.getHEIGHT());
        values.put("ROTATION", info.getROTATION());
        values.put("TYPE", info.getTYPE());
        // getTextInfoList sorts by this column, so it restores the stacking order on reload.
        values.put(ORDER_NO, info.getORDER());
        values.put("X_ROTATE_PROG", info.getXRotateProg());
        values.put("Y_ROTATE_PROG", info.getYRotateProg());
        values.put("Z_ROTATE_PROG", info.getZRotateProg());
        values.put("CURVE_PROG", info.getCurveProg());
        values.put("FIELD_ONE", info.getFIELD_ONE());
        values.put("FIELD_TWO", info.getFIELD_TWO());
        values.put("FIELD_THREE", info.getFIELD_THREE());
        values.put("FIELD_FOUR", info.getFIELD_FOUR());
        return getWritableDatabase().insert(TABLE_TEXT, null, values);
    }

    public long insertComponentInfoRow(ComponentInfo info) {
        ContentValues values = new ContentValues();
        values.put(TEMPLATE_ID, info.getTEMPLATE_ID());
        values.put("POS_X", info.getPOS_X());
        values.put("POS_Y", info.getPOS_Y());
        values.put("WIDTH", info.getWIDTH());
        values.put("HEIGHT", info.getHEIGHT());
        values.put("ROTATION", info.getROTATION());
        values.put("Y_ROTATION", info.getY_ROTATION());
        values.put("RES_ID", info.getRES_ID());
        values.put("TYPE", info.getTYPE());
        values.put(ORDER_NO, info.getORDER());
        values.put("STC_COLOR", info.getSTC_COLOR());
        values.put("STC_OPACITY", info.getSTC_OPACITY());
        values.put("X_ROTATE_PROG", info.getXRotateProg());
        values.put("Y_ROTATE_PROG", info.getYRotateProg());
        values.put("Z_ROTATE_PROG", info.getZRotateProg());
        values.put("SCALE_PROG", info.getScaleProg());
        values.put("STKR_PATH", info.getSTKR_PATH());
        values.put("COLORTYPE", info.getCOLORTYPE());
        values.put("STC_HUE", info.getSTC_HUE());
        values.put("FIELD_ONE", info.getFIELD_ONE());
        values.put("FIELD_TWO", info.getFIELD_TWO());
        values.put("FIELD_THREE", info.getFIELD_THREE());
        values.put("FIELD_FOUR", info.getFIELD_FOUR());
        // A null Uri stays SQL NULL, which lets getComponentInfoList map it back to null instead
        // of parsing a string.
        values.put("RES_URI", info.getRES_URI() == null ? null : info.getRES_URI().toString());
        return getWritableDatabase().insert(TABLE_COMPONENT, null, values);
    }

    /**
     * Templates of one TYPE, oldest first.
     */
    public ArrayList<TemplateInfo> getTemplateList(String type) {
        return readTemplates(type, TEMPLATE_ID + " ASC");
    }

    /**
     * Templates of one TYPE, newest first.
     */
    public ArrayList<TemplateInfo> getTemplateListDes(String type) {
        return readTemplates(type, TEMPLATE_ID + " DESC");
    }

    private ArrayList<TemplateInfo> readTemplates(String type, String orderBy) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        // The type is passed as a bound argument rather than spliced into the SQL. The null
        // projection returns every column, and the name-based helpers below rely on that.
        Cursor c = getReadableDatabase().query(TABLE_TEMPLATE, null, "TYPE = ?", new String[]{type}, null, null, orderBy);
        while (c.moveToNext()) {
            TemplateInfo info = new TemplateInfo(str(c, "THUMB_URI"), str(c, "FRAME_NAME"), str(c, "RATIO"),
                    str(c, "PROFILE_TYPE"), str(c, "SEEK_VALUE"), str(c, "TYPE"), str(c, "TEMP_PATH"),
                    str(c, "TEMPCOLOR"), str(c, "OVERLAY_NAME"), num(c, "OVERLAY_OPACITY"), num(c, "OVERLAY_BLUR"),
                    num(c, "TEMPLATES_POSITION"));
            // The id is not a constructor argument, so it is set after construction; callers need
            // it for the layer queries and for deleteTemplateInfo.
            info.setTEMPLATE_ID(num(c, TEMPLATE_ID));
            list.add(info);
        }
        c.close();
        return list;
    }

    /**
     * The text layers of a template, in ORDER.
     */
    public ArrayList<TextInfo> getTextInfoList(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE_TEXT, null, TEMPLATE_ID + " = ?",
                new String[]{String.valueOf(templateId)}, null, null, ORDER_NO + " ASC");
        while (c.moveToNext()) {
            // The arguments follow the TextInfo constructor order, with the final one passed as
            // null.
            list.add(new TextInfo(num(c, TEMPLATE_ID), str(c, "TEXT"), str(c, "FONT_NAME"), num(c, "TEXT_COLOR"),
                    num(c, "TEXT_ALPHA"), num(c, "SHADOW_COLOR"), num(c, "SHADOW_PROG"), str(c, "BG_DRAWABLE"),
                    num(c, "BG_COLOR"), num(c, "BG_ALPHA"), real(c, "POS_X"), real(c, "POS_Y"), num(c, "WIDTH"),
                    num(c, "HEIGHT"), real(c, "ROTATION"), str(c, "TYPE"), num(c, ORDER_NO), num(c, "X_ROTATE_PROG"),
                    num(c, "Y_ROTATE_PROG"), num(c, "Z_ROTATE_PROG"), num(c, "CURVE_PROG"), num(c, "FIELD_ONE"),
                    str(c, "FIELD_TWO"), str(c, "FIELD_THREE"), str(c, "FIELD_FOUR"), null));
        }
        c.close();
        return list;
    }

    /**
     * The sticker layers of one TYPE of a template, in ORDER.
     */
    public ArrayList<ComponentInfo> getComponentInfoList(int templateId, String type) {
        ArrayList<ComponentInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE_COMPONENT, null, TEMPLATE_ID + " = ? AND TYPE = ?",
                new String[]{String.valueOf(templateId), type}, null, null, ORDER_NO + " ASC");
        while (c.moveToNext()) {
            // Read as a string first so that Uri.parse is called only on a non-null value.
            String resUri = str(c, "RES_URI");
            list.add(new ComponentInfo(num(c, TEMPLATE_ID), real(c, "POS_X"), real(c, "POS_Y"), num(c, "WIDTH"),
                    num(c, "HEIGHT"), real(c, "ROTATION"), real(c, "Y_ROTATION"), str(c, "RES_ID"), str(c, "TYPE"),
                    num(c, ORDER_NO), num(c, "STC_COLOR"), num(c, "STC_OPACITY"), num(c, "X_ROTATE_PROG"),
                    num(c, "Y_ROTATE_PROG"), num(c, "Z_ROTATE_PROG"), num(c, "SCALE_PROG"), str(c, "STKR_PATH"),
                    str(c, "COLORTYPE"), num(c, "STC_HUE"), num(c, "FIELD_ONE"), str(c, "FIELD_TWO"),
                    str(c, "FIELD_THREE"), str(c, "FIELD_FOUR"), resUri == null ? null : Uri.parse(resUri), null));
        }
        c.close();
        return list;
    }

    /**
     * Deletes a template with its text and sticker layers; true when the template row existed.
     */
    public boolean deleteTemplateInfo(int templateId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(templateId)};
        // If any delete throws, endTransaction runs without setTransactionSuccessful and rolls
        // back all three, so layer rows are never removed while their template row stays.
        db.beginTransaction();
        try {
            db.delete(TABLE_TEXT, TEMPLATE_ID + " = ?", args);
            db.delete(TABLE_COMPONENT, TEMPLATE_ID + " = ?", args);
            int deleted = db.delete(TABLE_TEMPLATE, TEMPLATE_ID + " = ?", args);
            db.setTransactionSuccessful();
            // The result depends only on the template table: a template with no layers still
            // returns true, and an unknown id returns false.
            return deleted > 0;
        } finally {
            db.endTransaction();
        }
    }

    private static String str(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a misspelt column name rather
        // than reading index -1.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    private static float real(Cursor c, String column) {
        // POS_X, POS_Y, ROTATION and Y_ROTATION are REAL columns, read back here as float.
        return c.getFloat(c.getColumnIndexOrThrow(column));
    }
}
