/*
 * Declares one argument-free callback; the image itself reaches the implementer through shared
 * static state, not as a parameter.
 */
package com.lorvator.overpostermaker.listener;

/**
 * Called when a cropped photo is ready in Constants.sticker_bitmap to be added as a sticker.
 */
public interface OnSetImageSticker {
    void ongetSticker();
}
