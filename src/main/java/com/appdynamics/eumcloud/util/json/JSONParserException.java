/*
 * Checked wrapper for parse failures that skips recording its own stack trace.
 */
package com.appdynamics.eumcloud.util.json;

public class JSONParserException extends Exception{
	
	public JSONParserException(Throwable throwable){
		super(throwable);
	}
	
	public Throwable fillInStackTrace(){
		return this;
	}
	
}
