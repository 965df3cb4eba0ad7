/*
 * Plain mutable holder for an item's name, description, code and priority, written through setters
 * and read through getters with no checks.
 */
package com.drarirel.mindi.model;

public class ItemInfo {

    String name;
    String description;
    String code;
    /**
     * Stays 0 until setPriority is called, and nothing in this class orders items by it.
     */
    int priority;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
