/*
 * Empty Serializable root; subclasses inherit the marker interface from it but no state.
 */
package com.fenribex.healthyplatform.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
	
	private static final long serialVersionUID = 7639815865530702636L;

}
