/*
 * Serializable root type with a public no-argument constructor, extended by the envelopes and some
 * payload classes.
 */
package com.norvotia.b.serv.mvp.bean;

import java.io.Serializable;

public class BaseJsonEntity implements Serializable {


    public BaseJsonEntity() {
    }

}
