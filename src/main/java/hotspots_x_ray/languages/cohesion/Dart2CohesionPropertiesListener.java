/*
 * Collects Dart fields and functions for cohesion analysis during a parse-tree walk.
 * enterDeclaration turns static final, plain and complex member declarations into instance-member
 * Fields. Top-level functions and class member functions become FunctionDefinitions that carry
 * their body text without line feeds. For class members, methodFrom classifies the signature:
 * constructors and factory constructors are typed Constructor, and every other form is typed
 * Unknown. Both lists grow in the order the walker enters nodes, and the getters return them as
 * they are.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.generated.Dart2BaseListener;
import hotspots_x_ray.languages.generated.Dart2Listener;
import hotspots_x_ray.languages.generated.Dart2Parser;

import java.util.ArrayList;
import java.util.List;

public class Dart2CohesionPropertiesListener extends Dart2BaseListener implements Dart2Listener, CohesionResult {

    private List<FunctionDefinition> functions = new ArrayList<>();
    private List<Field> fields = new ArrayList<>();

    @Override
    public void enterDeclaration(Dart2Parser.DeclarationContext context) {
        if (context==null) return;
        Dart2Parser.Static_member_declarationContext staticMemberDeclarationContext = context.static_member_declaration();
        if (staticMemberDeclarationContext!=null) {
            // Static final members are also tagged instanceMember. Each identifier in the list
            // produces one Field.
            List<Dart2Parser.StaticFinalDeclarationContext> staticFinalDeclarationContexts = staticMemberDeclarationContext.staticFinalDeclarationList().staticFinalDeclaration();
            for (Dart2Parser.StaticFinalDeclarationContext staticFinalDeclarationContext: staticFinalDeclarationContexts) {
                recordInstanceMember(staticFinalDeclarationContext.identifier());
            }
        } else {
            // The three declaration forms are tried in order, and only the first one present is
            // recorded.
            Dart2Parser.Plain_member_declarationContext plainMemberDeclarationContext = context.plain_member_declaration();
            if (plainMemberDeclarationContext !=null) {
                recordMemberList(plainMemberDeclarationContext.initializedIdentifierList());
            } else {
                Dart2Parser.Complex_member_declarationContext complexMemberDeclarationContext = context.complex_member_declaration();
                if (complexMemberDeclarationContext !=null) {
                    recordMemberList(complexMemberDeclarationContext.initializedIdentifierList());
                }
            }
        }
    }

    /**
     * Adds one Field for each initialized identifier. For example, a declaration listing a = 1 and
     * b produces fields a and b.
     */
    private void recordMemberList(Dart2Parser.InitializedIdentifierListContext initializedIdentifierListContext) {
        List<Dart2Parser.InitializedIdentifierContext> initializedIdentifierContexts = initializedIdentifierListContext.initializedIdentifier();
        for (Dart2Parser.InitializedIdentifierContext initializedIdentifierContext: initializedIdentifierContexts) {
            recordInstanceMember( initializedIdentifierContext.identifier());
        }
    }

    private void recordInstanceMember(Dart2Parser.IdentifierContext identifierContext) {
        // A missing identifier is skipped instead of producing a Field.
        if (identifierContext==null) return;
        fields.add(new Field(identifierContext.getText(), Field.Origin.instanceMember));
    }

    @Override
    public void enterTopLevelFunctionDeclaration(Dart2Parser.TopLevelFunctionDeclarationContext context) {
        if (context==null) return;
        Dart2Parser.FunctionSignatureContext functionSignatureContext = context.functionSignature();
        Dart2Parser.FunctionBodyContext functionBodyContext = context.functionBody();
        // A declaration that lacks a body or a signature is not recorded.
        if (functionBodyContext==null) return;
        if (functionSignatureContext==null) return;
        Dart2Parser.IdentifierContext identifierContext = functionSignatureContext.identifier();
        String body = stripBody(functionBodyContext);
        // Unlike class member functions, no function type is passed here.
        functions.add(new FunctionDefinition(identifierContext.getText(), context.getStart().getLine(), context.getStop().getLine(), body).atFunction(context).atBody(functionBodyContext));
    }

    /**
     * Pairs a method name with a flag saying whether its signature was a constructor form. The
     * one-argument constructor sets the flag to false.
     */
    private class NamedMethodType {
        public final String name;
        public final boolean isConstructor;

        private NamedMethodType(String name) {
            this.name = name;
            isConstructor = false;
        }

        private NamedMethodType(String name, boolean isConstructor) {
            this.name = name;
            this.isConstructor = isConstructor;
        }
    }

    /**
     * Every non-constructor form, including getters, setters and operators, is mapped to the same
     * Unknown type.
     */
    private FunctionDefinition.FunctionTypes functionType(NamedMethodType namedMethodType) {
        return namedMethodType.isConstructor ? FunctionDefinition.FunctionTypes.Constructor : FunctionDefinition.FunctionTypes.Unknown;
    }

    @Override
    public void enterClassMemberFunction(Dart2Parser.ClassMemberFunctionContext context) {
        if (context==null) return;
        Dart2Parser.MethodSignatureContext methodSignatureContext = context.methodSignature();
        if (methodSignatureContext==null) return;
        // A null result means the signature matched none of the recognized forms, or was an
        // operator with no operator node. In either case the member is skipped.
        NamedMethodType namedMethodType = methodFrom(methodSignatureContext);
        if (namedMethodType == null) return;
        Dart2Parser.FunctionBodyContext functionBodyContext = context.functionBody();
        if (functionBodyContext==null) return;
        String body = stripBody(functionBodyContext);
        functions.add(new FunctionDefinition(namedMethodType.name, context.getStart().getLine(), context.getStop().getLine(), body, functionType(namedMethodType)).atFunction(context).atBody(functionBodyContext));
    }

    /**
     * Checks the signature forms in a fixed order and returns the first match. For constructor and
     * factory signatures, only the first identifier is used as the name, so any later identifiers
     * are left out.
     */
    private NamedMethodType methodFrom(Dart2Parser.MethodSignatureContext context) {
        if (context.constructorSignature()!=null) {
            return new NamedMethodType(context.constructorSignature().identifier(0).getText(), true);
        }
        if (context.factoryConstructorSignature()
                !=null) {
            return new NamedMethodType(context.factoryConstructorSignature().identifier(0).getText(), true);
        }
        if (context.functionSignature()!=null) {
            return new NamedMethodType(context.functionSignature().identifier().getText());
        }
        if (context.getterSignature()!=null) {
            return new NamedMethodType(context.getterSignature().identifier().getText());
        }
        if (context.setterSignature()!=null) {
            return new NamedMethodType(context.setterSignature().identifier().getText());
        }
        if (context.operatorSignature()!=null) {
            // An operator method is named by its operator text; for example, an operator + method
            // is recorded under "+".
            Dart2Parser.Operator_Context operatorContext = context.operatorSignature().operator_();
            if (operatorContext==null) return null;
            return new NamedMethodType(operatorContext.getText());
        }
        return null;
    }


    /**
     * Returns the body text without '\n' characters, or an empty string when getText returns null,
     * so a recorded body is never null.
     */
    private String stripBody(Dart2Parser.FunctionBodyContext functionBodyContext) {
        assert (functionBodyContext != null);
        String text = functionBodyContext.getText();
        if (text==null) return "";
        return text.replace("\n", ""); // remove new lines
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public List<FunctionDefinition> getFunctions() {
        return functions;
    }
}
