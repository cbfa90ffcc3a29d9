/*
 * Serializable holder for an offer's status, name and data; the constructor starts both strings
 * empty rather than null, and status defaults to 0.
 */
package com.garsanex.offerwall;

import java.io.Serializable;

public final class TransactionObj implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status;
    public String offerName;
    public String offerData;



    public TransactionObj() {
        offerName = "";
        offerData = "";
    }

}
