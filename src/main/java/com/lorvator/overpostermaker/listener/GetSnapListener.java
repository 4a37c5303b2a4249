/*
 * Declares the one callback by which a sticker or shape picker reports the chosen item to whatever
 * implements it.
 */
package com.lorvator.overpostermaker.listener;

/**
 * Receives the item picked on the sticker or shape screen: its position, its group code and the
 * local file path ("" for a bundled drawable).
 */
public interface GetSnapListener {
    void onSnapFilter(int lastPosition, int icon, String path);
}
