package l5;

/**
 * A function of one argument.
 */
public interface l_2 {

    Object h(Object a);
}
