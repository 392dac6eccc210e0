/*
 * Response that adds a double balance to the BaseJsonHeader fields. With no setter, balance stays
 * 0.0 unless it is set by reflection, as a JSON parser does.
 */
package response;

import com.lorrenor.charge.user.net.body.BaseJsonHeader;

import java.io.Serializable;

public class BalanceResponse extends BaseJsonHeader implements Serializable {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
