/*
 * Three information levels, each carrying an integer code 1 to 3.
 */
package eu.fenmevan.xosd.utilities.metrics;

public enum InfoLevel {
	JOB(1),PROCESS(2),KERNEL(3);

	Integer val;

	InfoLevel(Integer val){
		this.val = val;
	}

	public Integer val(){
		return val;
	}
}
