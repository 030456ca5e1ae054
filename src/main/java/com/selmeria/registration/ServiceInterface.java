/*
 * Receives the result of a BaseAsyncDBOperation; the licence operations shown pass a Boolean.
 */
package com.selmeria.registration;

public interface ServiceInterface {

	void onComplete(Object result);
}
