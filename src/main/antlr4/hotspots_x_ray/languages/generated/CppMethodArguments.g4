// Micro grammar for the arguments of C++ function definitions: finds each definition's parameter
// list and splits it into arguments with their types; every other token is skipped.
grammar CppMethodArguments;

@parser::members {
  // True where the next identifier is a parameter's name rather than part of its type.
  private boolean nameFollows() {
    if (_input.LA(1) != ID) return false;
    int next = _input.LA(2);
    return next == COMMA || next == RPAREN || next == ASSIGN || next == LBRACK || next == LBRACE;
  }
}

translationunit : element* EOF ;

element : function_declaration
        | block
        | anything
        ;

function_declaration : function_name LPAREN fun_args? RPAREN function_suffix* function_body ;
function_name : SCOPE? TILDE? ID template_args? (SCOPE TILDE? ID template_args?)*
              | OPERATOR (LPAREN RPAREN | ~(LPAREN | LBRACE | RBRACE | SEMI)+)
              ;
function_suffix : ID parens?
                | AMP | AND
                | ARROW type_name
                | COLON initializer (COMMA initializer)*
                ;
initializer : SCOPE? ID template_args? (SCOPE ID template_args?)* (parens | block) ;
function_body : block ;

fun_args : fun_arg (COMMA fun_arg)* ;
fun_arg : parameter | function_pointer | dynamic | other_argument ;
parameter : type_name ({nameFollows()}? ID)? (LBRACK ~(LBRACK | RBRACK)* RBRACK)* default_value? ;
type_name : type_atom ({!nameFollows()}? (type_atom | pointer))* ;
type_atom : SCOPE? ID template_args? (SCOPE ID template_args?)* ;
pointer : STAR | AMP | AND | ELLIPSIS ;
template_args : LT (~(LT | GT | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | template_args | parens)* GT ;
function_pointer : type_name LPAREN (type_atom SCOPE)? STAR ID? RPAREN parens ;
dynamic : ELLIPSIS ;
default_value : ASSIGN (~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens | block)+ ;
other_argument : (~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens)+ ;
parens : LPAREN (~(LPAREN | RPAREN | LBRACE | RBRACE | SEMI) | parens | block)* RPAREN ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

OPERATOR : 'operator' ;
// Keywords that may stand before '(...) {' and so must not read as function names.
KEYWORD : 'if' | 'while' | 'for' | 'switch' | 'catch' | 'return' | 'sizeof' | 'decltype'
        | 'alignof' | 'new' | 'delete' | 'throw' | 'co_await' | 'co_return' | 'static_assert' ;

ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_.']* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LT : '<' ;
GT : '>' ;
SEMI : ';' ;
SCOPE : '::' ;
COLON : ':' ;
COMMA : ',' ;
STAR : '*' ;
AND : '&&' ;
AMP : '&' ;
ELLIPSIS : '...' ;
ARROW : '->' ;
TILDE : '~' ;
ASSIGN : '=' ;

PREPROCESSOR : '#' ( '\\' '\r'? '\n' | ~[\r\n] )* -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
RAW_STRING : [uUL8]* 'R"' ~[(]* '(' .*? ')' ~["]* '"' ;
STRING : [uUL8]* '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : [uUL8]* '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
