// Micro grammar for Dart 2: finds top-level functions, classes with their fields and member
// functions (constructors, getters, setters, operators), parameters, and runs of assertions in
// function bodies; everything else is skipped token by token.
grammar Dart2;

@parser::members {
    private String className = "";
}

compilationUnit : topLevelElement* EOF ;

topLevelElement : classDefinition | topLevelFunctionDeclaration | block | anything ;

anything : ~(LBRACE | RBRACE) ;

classDefinition
    : (CLASS | MIXIN | EXTENSION) identifier? {className = _input.LT(-1).getText();} ~(LBRACE | SEMI)*
      LBRACE classMember* RBRACE
    ;

classMember : classMemberFunction | declaration | block | anything ;

topLevelFunctionDeclaration : functionSignature functionBody ;

classMemberFunction : (STATIC | EXTERNAL)? methodSignature functionBody ;

methodSignature
    : constructorSignature initializers?
    | factoryConstructorSignature
    | functionSignature
    | getterSignature
    | setterSignature
    | operatorSignature
    ;

constructorSignature
    : CONST? {_input.LT(1).getText().equals(className)}? identifier (DOT identifier)? formalParameterList ;

initializers : COLON (LPAREN nested* RPAREN | LBRACK nested* RBRACK | ~(LBRACE | SEMI | ARROW | LPAREN | RPAREN | LBRACK | RBRACK | RBRACE))+ ;

factoryConstructorSignature : CONST? FACTORY identifier (DOT identifier)? formalParameterList ;

functionSignature : type? identifier typeParameters? formalParameterList ;

getterSignature : type? GET identifier ;

setterSignature : type? SET identifier formalParameterList ;

operatorSignature : type? OPERATOR operator_ formalParameterList ;

operator_ : LBRACK RBRACK ASSIGN? | ~(LPAREN | LBRACE | RBRACE) ;

functionBody : (ASYNC | SYNC) MUL? block | ASYNC? ARROW expressionTokens SEMI | block ;

block : LBRACE blockElement* RBRACE ;

blockElement : assertion_blocks | block | ~(LBRACE | RBRACE) ;

assertion_blocks : assertion_statement+ ;

assertion_statement : (ASSERT | EXPECT) LPAREN nested* RPAREN SEMI ;

formalParameterList : LPAREN (formalParameter (COMMA formalParameter)* COMMA?)? optionalParameters? RPAREN ;

optionalParameters
    : LBRACK formalParameter (COMMA formalParameter)* COMMA? RBRACK
    | LBRACE formalParameter (COMMA formalParameter)* COMMA? RBRACE
    ;

formalParameter : metadata* REQUIRED? normalParameter ((ASSIGN | COLON) expressionTokens)? ;

metadata : AT identifier (DOT identifier)* (LPAREN nested* RPAREN)? ;

normalParameter
    : COVARIANT? fieldFormalParameter
    | COVARIANT? type? identifier formalParameterList QUESTION?
    | COVARIANT? finalConstVarOrType identifier
    | COVARIANT? identifier
    ;

fieldFormalParameter : finalConstVarOrType? (THIS | SUPER) DOT identifier formalParameterList? ;

finalConstVarOrType : LATE? FINAL type? | CONST type? | LATE? VAR | LATE? type ;

type : (identifier (DOT identifier)? typeArguments? | VOID | FUNCTION_TYPE typeArguments? formalParameterList?) QUESTION? (FUNCTION_TYPE typeArguments? formalParameterList QUESTION?)* ;

typeArguments : LT type (COMMA type)* GT ;

typeParameters : LT nestedAngle* GT ;

nestedAngle : LT nestedAngle* GT | ~(LT | GT) ;

declaration : static_member_declaration | complex_member_declaration | plain_member_declaration ;

static_member_declaration : STATIC (FINAL | CONST) type? staticFinalDeclarationList SEMI ;

staticFinalDeclarationList : staticFinalDeclaration (COMMA staticFinalDeclaration)* ;

staticFinalDeclaration : identifier ASSIGN expressionTokens ;

complex_member_declaration : (STATIC | COVARIANT)? LATE? (FINAL | CONST | VAR) type? initializedIdentifierList SEMI ;

plain_member_declaration : (STATIC | COVARIANT)? LATE? type initializedIdentifierList SEMI ;

initializedIdentifierList : initializedIdentifier (COMMA initializedIdentifier)* ;

initializedIdentifier : identifier (ASSIGN expressionTokens)? ;

expressionTokens : (group | ~(COMMA | SEMI | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

group : LPAREN nested* RPAREN | LBRACK nested* RBRACK | LBRACE nested* RBRACE ;

nested : group | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

identifier
    : ID | GET | SET | OPERATOR | FACTORY | LATE | REQUIRED | COVARIANT | EXTERNAL | ASYNC | SYNC
    | MIXIN | EXTENSION | EXPECT | FUNCTION_TYPE
    ;

CLASS : 'class' ;
MIXIN : 'mixin' ;
EXTENSION : 'extension' ;
STATIC : 'static' ;
EXTERNAL : 'external' ;
FACTORY : 'factory' ;
CONST : 'const' ;
FINAL : 'final' ;
VAR : 'var' ;
LATE : 'late' ;
REQUIRED : 'required' ;
COVARIANT : 'covariant' ;
GET : 'get' ;
SET : 'set' ;
OPERATOR : 'operator' ;
THIS : 'this' ;
SUPER : 'super' ;
VOID : 'void' ;
ASYNC : 'async' ;
SYNC : 'sync' ;
ASSERT : 'assert' ;
EXPECT : 'expect' ;
FUNCTION_TYPE : 'Function' ;
KEYWORD : 'if' | 'for' | 'while' | 'switch' | 'catch' | 'return' | 'new' | 'do' | 'else' | 'try'
        | 'finally' | 'throw' | 'in' | 'is' | 'as' | 'await' | 'yield' | 'case' | 'import'
        | 'export' | 'library' | 'part' | 'enum' | 'typedef' | 'abstract' | 'extends' | 'with'
        | 'implements' | 'on' ;
ARROW : '=>' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
LBRACK : '[' ;
RBRACK : ']' ;
COMMA : ',' ;
COLON : ':' ;
SEMI : ';' ;
QUESTION : '?' ;
EQ : '==' ;
ASSIGN : '=' ;
MUL : '*' ;
DOT : '.' ;
AT : '@' ;
LT : '<' ;
GT : '>' ;
ID : [a-zA-Z_$] [a-zA-Z0-9_$]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;
STRING
    : 'r'? '"""' .*? '"""' | 'r'? '\'\'\'' .*? '\'\'\''
    | '"' (~["\\\r\n] | '\\' .)* '"' | '\'' (~['\\\r\n] | '\\' .)* '\''
    | 'r"' ~["\r\n]* '"' | 'r\'' ~['\r\n]* '\''
    ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
