package eu.fenmevan.xosd.resmng.data;

import java.io.Serializable;

/**
 * The resources matching a request, passed between the resource management and policy services.
 */
public class ResourceMatching implements Serializable {
    /**
     * Fixed version id for serialization. Keep it while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;
}
