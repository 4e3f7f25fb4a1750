/*
 * Records the fields and methods of Apex source for cohesion analysis while a parse-tree walker
 * visits it. Each named variable field becomes an instance-member Field. Each named,
 * non-constructor function declaration is passed to one ApexMethodListener, and getFunctions
 * returns that listener's list. Constructors are found by comparing a method name with the class
 * name seen last, so a class declaration has to be entered before its methods.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.ApexMethodListener;
import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.ApexBaseListener;
import hotspots_x_ray.languages.generated.ApexListener;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.ArrayList;
import java.util.List;

public class ApexCohesionPropertiesListener extends ApexBaseListener implements ApexListener, CohesionResult {

    /**
     * Holds the name of the class declaration entered most recently. It stays empty until a class
     * with a name node is entered.
     */
    private String className="";
    @Override
    public void enterClass_declaration(ApexParser.Class_declarationContext context) {
        ApexParser.Class_nameContext classNameContext = context.class_name();
        if (classNameContext!=null) {
            className = classNameContext.getText();
        }
    }

    /**
     * While className is empty, nothing is treated as a constructor. For example, method Foo
     * inside class Foo is skipped, but a method Foo entered before any class declaration is not.
     */
    private boolean isConstructor(String functionName) {
        return !className.isEmpty() && className.equals(functionName);
    }

    private List<Field> fields = new ArrayList<>();
    /**
     * Builds the function definitions. It only sees declarations that pass the checks in
     * enterFunction_declaration.
     */
    private ApexMethodListener functionListener = new ApexMethodListener();

    @Override
    public void enterVariable_field(ApexParser.Variable_fieldContext context) {
        ApexParser.Variable_nameContext variableNameContext = context.variable_name();
        if (variableNameContext!= null) {
            fields.add(new Field(variableNameContext.getText(), Field.Origin.instanceMember));
        }
    }

    @Override
    public void enterFunction_declaration(ApexParser.Function_declarationContext context) {
        if (context==null) return;
        ApexParser.Function_nameContext functionNameContext = context.function_name();
        if (functionNameContext==null) return;
        // Constructors stop here, so they never reach the delegate and never appear in
        // getFunctions.
        if (isConstructor(functionNameContext.getText())) return;
        functionListener.enterFunction_declaration(context);
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public List<FunctionDefinition> getFunctions() {
        return functionListener.getFunctions();
    }
}
