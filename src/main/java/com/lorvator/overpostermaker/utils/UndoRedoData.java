/*
 * A plain mutable holder with no checks or logic: a caller sets the view id and type, then
 * whichever of textInfo or componentInfo matches that type, and the other field stays null unless
 * it is set too.
 */
package com.lorvator.overpostermaker.utils;

import com.lorvator.overpostermaker.model.ComponentInfo;
import com.lorvator.overpostermaker.text.TextInfo;

/**
 * One undo/redo snapshot: the id of the layer view, its type ("TEXT" or "STICKER") and the state
 * of that layer (textInfo for a text, componentInfo for a sticker).
 */
public class UndoRedoData {
    /**
     * An int view id rather than a View, so the snapshot does not hold the view itself.
     */
    private int view;
    private String type;
    private TextInfo textInfo;
    private ComponentInfo componentInfo;

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public ComponentInfo getComponentInfo() {
        return componentInfo;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        this.componentInfo = componentInfo;
    }
}
