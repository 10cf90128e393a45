/*
 * Plain holder of four strings about a book: name, level code, goods code and picture-book code.
 * The constructor sets them in that order, and they stay public and mutable afterwards.
 */
package com.quanozo.project.ellareader.book.bean;

/**
 * Book details carried with a ReaderResource.
 */
public class BookExtraInfo {

    public String name;
    public String levelCode;
    public String goodsCode;
    public String picBookCode;

    public BookExtraInfo(String name, String levelCode, String goodsCode, String picBookCode) {
        this.name = name;
        this.levelCode = levelCode;
        this.goodsCode = goodsCode;
        this.picBookCode = picBookCode;
    }
}
