package eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common;

/**
 * The properties a resource offers. CPU counts are Integers, the sizes Doubles, as Resource
 * stores them.
 */
public enum ResourceProperty
{
    /**
     * getType tells a caller whether to expect Integer or Double; ResourceSetFinding reads both as
     * Number.
     */
    CPU_COUNT(PropertyType.INTEGER),
    PHYSICAL_MEMORY(PropertyType.DOUBLE),
    VIRTUAL_MEMORY(PropertyType.DOUBLE),
    DISK_SPACE(PropertyType.DOUBLE);

    private PropertyType type;

    ResourceProperty(PropertyType type)
    {
        this.type = type;
    }

    public PropertyType getType()
    {
        return type;
    }
}
