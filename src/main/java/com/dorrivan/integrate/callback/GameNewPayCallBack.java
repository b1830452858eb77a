/*
 * Payment outcome: cancel, success or failure, plus the transaction id.
 */
package com.dorrivan.integrate.callback;

public interface GameNewPayCallBack {
    void payCancel();

    void paySuccess();

    void payFail();

    void payTransactionId(String transactionId);
}
