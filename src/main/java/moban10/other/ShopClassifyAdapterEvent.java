/*
 * Event that carries a list row position to onEventMainThread subscribers.
 */
package moban10.other;

/**
 * 商品列表，适配器点击事件通知
 */
public class ShopClassifyAdapterEvent {

    private int adapterPos=-1;

    public ShopClassifyAdapterEvent(int pos) {
        this.adapterPos=pos;
    }

    public int getAdapterPos() {
        return adapterPos;
    }
}
