package l5;

/**
 * A function of two arguments.
 */
public interface p_2 {

    Object h(Object a, Object b);
}
