// Micro grammar for Kotlin: finds classes and objects, properties (also val/var parameters of a
// primary constructor), functions with block bodies (function_scope) or expression bodies
// (guarded_function_expression), properties initialized with an anonymous function
// (function_expression), constructors and init blocks, and function parameters; every other token
// is skipped. Inside function bodies only nested functions are looked for, so local variables are no
// properties. Newlines are skipped; an expression body ends at a line break unless the line ends
// with an operator, or the next line goes on with '.', '?.', '?:', '&&', '||', ')' or ']'.
grammar Kotlin;

@parser::members {
  private boolean continuesLine() {
    Token prev = _input.LT(-1);
    Token next = _input.LT(1);
    if (prev == null) return true;
    int prevEnd = prev.getLine() + (int) prev.getText().chars().filter(c -> c == '\n').count();
    if (next.getLine() == prevEnd) return true;
    switch (next.getType()) {
      case DOT: case SAFE_CALL: case ELVIS: case AND_OR: case RPAREN: case RBRACK:
        return true;
    }
    switch (prev.getType()) {
      case DOT: case SAFE_CALL: case ELVIS: case AND_OR: case ASSIGN: case OPERATOR: case ARROW:
      case COMMA: case COLON: case LPAREN: case LBRACK: case LT:
        return true;
    }
    return false;
  }
}

translationunit : member* EOF ;

member : class_declaration
       | function_declaration
       | guarded_function_expression
       | function_expression
       | property_declaration
       | class_literal
       | body_block
       | anything
       ;

class_declaration : modifier* class_kind class_name? class_header_part* class_body? ;

class_kind : CLASS | INTERFACE | OBJECT ;

class_name : simple_name ;

class_header_part : class_parameters
                  | ~('{' | '}' | '(' | ')' | '=' | ';' | FUN | VAL | VAR | CLASS | OBJECT | INTERFACE | INIT)
                  ;

class_parameters : '(' (class_parameter (',' class_parameter)* ','?)? ')' ;

class_parameter : modifier* (VAL | VAR) property_name class_parameter_part*
                | class_parameter_part+
                ;

class_parameter_part : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~(',' | '(' | ')' | '[' | ']' | '{' | '}') ;

class_body : '{' member* '}' ;

// Keeps Foo::class from reading as a class declaration.
class_literal : '::' CLASS ;

function_declaration
    : modifier* FUN type_parameters? receiver? function_name function_parameters return_type? function_scope
    | modifier* CONSTRUCTOR function_parameters (':' simple_name '(' nested* ')')? function_scope?
    | INIT function_scope
    ;

guarded_function_expression : modifier* FUN type_parameters? receiver? function_name function_parameters return_type? '=' full_body ;

function_expression : modifier* (VAL | VAR) function_name (':' type_part+)? '=' FUN ;

property_declaration : modifier* (VAL | VAR) type_parameters? receiver? property_name ;

property_name : simple_name ;

function_name : simple_name ;

receiver : receiver_type '.' ;

receiver_type : simple_name type_arguments? ('.' simple_name type_arguments?)* QUESTION? | '(' nested* ')' QUESTION? ;

function_parameters : '(' (function_param (',' function_param)* ','?)? ')' ;

function_param : modifier* parameter_name (':' parameter_type)? ('=' default_value)? ;

parameter_name : simple_name ;

// A type that is one plain identifier, or any other type.
parameter_type : ID | full_type ;

full_type : MODIFIER? type_part+ ;

default_value : (class_parameter_part)+ ;

return_type : ':' type_part+ ;

type_part : '(' nested* ')'
          | type_arguments
          | ~('{' | '}' | '(' | ')' | '<' | '>' | ',' | '=' | ';' | '@' | FUN | VAL | VAR | CLASS | OBJECT | INTERFACE | INIT | CONSTRUCTOR | MODIFIER)
          ;

type_arguments : '<' type_inner* '>' ;

type_parameters : type_arguments ;

type_inner : '<' type_inner* '>' | '(' nested* ')' | ~('<' | '>' | '(' | ')' | '{' | '}' | ';') ;

function_scope : '{' full_body '}' ;

// In an expression body the statements stop at the end of the expression's last line.
full_body : ( {!(_ctx.getParent() instanceof Guarded_function_expressionContext) || continuesLine()}? body_element )* ;

body_element : function_declaration
             | guarded_function_expression
             | body_block
             | anything
             ;

body_block : '{' body_element* '}' ;

modifier : MODIFIER | annotation ;

annotation : '@' (simple_name ':')? simple_name ('.' simple_name)* type_arguments? ('(' nested* ')')? ;

simple_name : ID | MODIFIER | INIT | CONSTRUCTOR ;

nested : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~('(' | ')' | '[' | ']' | '{' | '}') ;

anything : ~('{' | '}') ;

FUN : 'fun' ;
VAL : 'val' ;
VAR : 'var' ;
CLASS : 'class' ;
INTERFACE : 'interface' ;
OBJECT : 'object' ;
INIT : 'init' ;
CONSTRUCTOR : 'constructor' ;
MODIFIER : 'public' | 'private' | 'protected' | 'internal' | 'open' | 'override' | 'abstract' | 'final'
         | 'sealed' | 'data' | 'inner' | 'enum' | 'annotation' | 'companion' | 'lateinit' | 'const'
         | 'suspend' | 'inline' | 'noinline' | 'crossinline' | 'tailrec' | 'operator' | 'infix'
         | 'external' | 'vararg' | 'reified' | 'actual' | 'expect' | 'value' ;

ID : [\p{L}_] [\p{L}\p{N}_]* | '`' ~[`\r\n]+ '`' ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LT : '<' ;
GT : '>' ;
SEMI : ';' ;
COMMA : ',' ;
COLONCOLON : '::' ;
COLON : ':' ;
SAFE_CALL : '?.' ;
ELVIS : '?:' ;
QUESTION : '?' ;
DOT : '.' ;
AT : '@' ;
ARROW : '->' ;
AND_OR : '&&' | '||' ;
ASSIGN : '=' ;
OPERATOR : [-+*/%!?&|^~]+ | '==' | '!=' | '..' | '...' | '..<' ;

RAW_STRING : '"""' .*? '"""' '"'* ;
STRING : '"' ( '\\' . | TEMPLATE | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
BLOCK_COMMENT : '/*' ( BLOCK_COMMENT | . )*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;

fragment TEMPLATE : '${' ( STRING | TEMPLATE_BRACES | ~["{}] )* '}' ;
fragment TEMPLATE_BRACES : '{' ( STRING | TEMPLATE_BRACES | ~["{}] )* '}' ;
