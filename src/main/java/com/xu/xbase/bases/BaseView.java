package com.xu.xbase.bases;

/**
 * What a screen receives from its presenter: success for the first load, refresh and loadMore
 * for paged lists, others for the screen's own request flags, failed with a message to show.
 */
public interface BaseView<T> {
    void success(T result);

    void failed(String msg);

    void others(T result, int flat);

    /**
     * These are no-ops by default, so a screen without a paged list only implements success,
     * failed and others.
     */
    default void refresh(T result) {
    }

    default void loadMore(T result) {
    }
}
