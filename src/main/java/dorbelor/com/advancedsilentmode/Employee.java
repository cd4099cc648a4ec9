package dorbelor.com.advancedsilentmode;

/**
 * One contact of a list: its name, and its phone number kept in the age field.
 */
public class Employee {
    private final String name;
    private final String age;

    public Employee(String name, String age) {
        this.name = name;
        this.age = age;
    }
    public String getName() {
        return name;
    }
    public String getAge() {
        return age;
    }
    // What a list row shows.
    @Override
    public String toString() {
        return name + "\n" + age;
    }
}
