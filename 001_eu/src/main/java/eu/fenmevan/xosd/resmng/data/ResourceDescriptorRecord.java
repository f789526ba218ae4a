package eu.fenmevan.xosd.resmng.data;

import java.io.Serializable;

/**
 * Description of a resource, passed between the resource management services.
 */
public class ResourceDescriptorRecord implements Serializable {
    /**
     * Fixed version id for serialization. Keep it while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;
}
