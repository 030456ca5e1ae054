/*
 * A checked exception that carries only a message, which DemoCardRegisterActivity shows as a
 * toast.
 */
package com.selmeria.registration;

public class CustomExceptions extends Exception {

	public CustomExceptions(String message) {
		super(message);
	}
}
