/*
 * Wraps a payload of type T with paging values. index starts at 1 and size at 10, and each setter
 * returns this so calls can be chained.
 */
package com.lorrenor.charge.user.net.body;

public class RequestPageBody<T> {

    private int index = 1;
    private int size = 10;

    private T data;

    public T getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return size;
    }

    /**
     * The setters return the raw RequestPageBody type, so the result of a chain needs a typed
     * variable or a cast to keep T.
     */
    public RequestPageBody setData(T data) {
        this.data = data;
        return this;
    }

    public RequestPageBody setIndex(int index) {
        this.index = index;
        return this;
    }

    public RequestPageBody setSize(int size) {
        this.size = size;
        return this;
    }
}
