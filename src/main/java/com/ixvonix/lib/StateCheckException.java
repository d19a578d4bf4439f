/*
 * An IllegalStateException that only passes its message to the superclass.
 */
package com.ixvonix.lib;

public final class StateCheckException extends IllegalStateException 	
	{
	private static final long serialVersionUID = 1644750035281290266L;

	public StateCheckException(String message)
		{
		super(message);
		}

	}
