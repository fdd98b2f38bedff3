/*
 * Four page numbers returned alongside a paged list, held as plain ints.
 */
package com.drasatix.riz.common.bean;

public class PageBean {


    /**
     * page_up : 1
     * page_down : 1
     * page_first : 1
     * page_last : 1
     */

    public int page_up;
    public int page_down;
    public int page_first;
    public int page_last;
}
