/*
 * A plain serialisable record of one offer with public fields; the fixed serialVersionUID keeps
 * stored copies readable while the fields stay compatible.
 */
package com.garsanex.offerwall;

import java.io.Serializable;

/**
 * One offer of the offer wall, as the server's "offer" list gives it.
 */
public final class OfferObj implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String description;
    public String cost;
    public int amount;
    public String appUrl;
    public String iconUrl;
    public String terms;
    public String windowTitle;
    public String buttonText;
    public int maxTimesToDisplay;

    public OfferObj() {
    }
}
