/*
 * Row holder for one search history record. The Long id stays null until the DAO inserts the row
 * and writes the generated id back. SearchHistoryEntityDaoHelper fills time from
 * System.currentTimeMillis() and sorts on it.
 */
package com.norvotia.b.serv.db.entity;

public class OrderSearchHistoryEntity {
    private Long id;
    private String seachContent;
    private long time;

    /**
     * Used by the DAO when reading a cursor row. Pass a null id for a record that is not stored
     * yet.
     */
    public OrderSearchHistoryEntity(Long id, String seachContent,
            long time) {
        this.id = id;
        this.seachContent = seachContent;
        this.time = time;
    }

    public OrderSearchHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeachContent() {
        return this.seachContent;
    }

    public void setSeachContent(String seachContent) {
        this.seachContent = seachContent;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
