/*
 * Read-only view of one book for the reader: its names, codes, type, level, diamond and pass
 * numbers, id, cover and mission code.
 */
package com.quanozo.project.ellareader.book.bean;

/**
 * A book as the reader shows it.
 */
public interface BookContainer {

    String getBookName();

    String getBookCode();

    String getPicBookCode();

    String getBookType();

    String getBookLevel();

    int getDiamondNum();

    int getPassNum();

    long getId();

    String getBookCover();

    String getMissionCode();
}
