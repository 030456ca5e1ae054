/*
 * Receives the activation's answers, either as one string or as several.
 */
package com.selmeria.registration;

public interface ActivationService {

	void activationComplete(String result);

	void activationComplete(String[] result);
}
