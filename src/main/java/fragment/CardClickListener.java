package fragment;

/**
 * Clicks on a merchant card: its station name (balance) or its recharge button, by list position.
 */
public interface CardClickListener {

    void onBalanceClick(int keys);

    void onRechargeClick(int keys);
}
