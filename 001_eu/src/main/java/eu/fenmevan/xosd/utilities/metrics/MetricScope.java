package eu.fenmevan.xosd.utilities.metrics;

public enum MetricScope {

	job, resource, jobUnit, process, execMng;

	/**
	 * Returns true if this Scope is needed to get this required scope.
	 * @param scope the required scope
	 * @return true if this scope is needed by the given one
	 */
	public boolean requiredBy(MetricScope scope){
		// execMng is covered by process and jobUnit and is the one scope isValid rejects; every
		// other scope requires only itself.
		if(scope.equals(execMng)){
			return (this.equals(process)|this.equals(jobUnit));
		}else{
			return this.equals(scope);
		}
	}

	public boolean isValid(){
		return !equals(execMng);
	}

}
