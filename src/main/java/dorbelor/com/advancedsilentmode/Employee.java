package dorbelor.com.advancedsilentmode;

/**
 * One contact of a list: its name and its phone number.
 */
public class Employee {
    private final String name;
    private final String number;

    public Employee(String name, String number) {
        this.name = name;
        this.number = number;
    }
    public String getName() {
        return name;
    }
    public String getNumber() {
        return number;
    }
    // What a list row shows.
    @Override
    public String toString() {
        // One row shows the name over the number, for example "Ann\n0612345678". The tests compare
        // this exact text.
        return name + "\n" + number;
    }
}
